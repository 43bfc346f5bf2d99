/*
 * A named category holding a list of ClassificationBean entries, each with id, type_name and
 * thumb. Neither class declares serialVersionUID, so Java serialization computes one from each
 * class's shape.
 */
package com.sc.healthymall.bean;

import java.io.Serializable;
import java.util.List;

public class ClassifyListBean implements Serializable {

    private String type_name;
    private List<ClassificationBean> classification;

    public String getType_name() {
        return type_name;
    }

    public List<ClassificationBean> getClassification() {
        return classification;
    }

    /**
     * Must stay Serializable: the outer class holds a List of these, and serializing the outer
     * object fails if any element is not serializable.
     */
    public static class ClassificationBean implements Serializable {

        private String id;
        private String type_name;
        private String thumb;

        public String getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
