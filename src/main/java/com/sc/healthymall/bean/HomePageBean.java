/*
 * Data model for the home page payload: a status code and message plus several content slots, some
 * single objects and some lists of nested holder types. LeftOneBean, RightOneBean, HotBean,
 * CarouselBean and RightTwoBean share the same four string fields (thumb, pro_id, url_link and
 * url_linkfx) yet stay separate types. Code built around one slot therefore cannot take another
 * slot's object without copying it. Binding by field name, as common JSON mappers do, depends on
 * these exact underscore names, so renaming a field would leave it unset.
 */
package com.sc.healthymall.bean;

import java.util.List;

public class HomePageBean {

    /**
     * status is an int, so an absent status reads as 0 rather than null; every other field is an
     * object and stays null when unset.
     */
    private int status;
    private String msg;
    /**
     * The single slots may be null when never set, so callers check before reading their fields.
     */
    private LeftOneBean left_one;
    private RightOneBean right_one;
    private HotBean hot;
    /**
     * List slots are stored and returned by reference with no copy, so changes made through a
     * getter alter this object. An unset list is null rather than empty.
     */
    private List<CarouselBean> carousel;
    private List<RightTwoBean> right_two;
    private List<ProHotBean> pro_hot;
    private List<BandBean> band;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public LeftOneBean getLeft_one() {
        return left_one;
    }

    public void setLeft_one(LeftOneBean left_one) {
        this.left_one = left_one;
    }

    public RightOneBean getRight_one() {
        return right_one;
    }

    public void setRight_one(RightOneBean right_one) {
        this.right_one = right_one;
    }

    public HotBean getHot() {
        return hot;
    }

    public void setHot(HotBean hot) {
        this.hot = hot;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<CarouselBean> carousel) {
        this.carousel = carousel;
    }

    public List<RightTwoBean> getRight_two() {
        return right_two;
    }

    public void setRight_two(List<RightTwoBean> right_two) {
        this.right_two = right_two;
    }

    public List<ProHotBean> getPro_hot() {
        return pro_hot;
    }

    public void setPro_hot(List<ProHotBean> pro_hot) {
        this.pro_hot = pro_hot;
    }

    public List<BandBean> getBand() {
        return band;
    }

    public void setBand(List<BandBean> band) {
        this.band = band;
    }

    /**
     * Slot item with an image string, a product id and two link strings; no field is required and
     * none is checked.
     */
    public static class LeftOneBean {

        private String thumb;
        private String pro_id;
        private String url_link;
        private String url_linkfx;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }
    }

    /**
     * Same four fields as LeftOneBean, with the link accessors declared first; member order has no
     * effect on behaviour.
     */
    public static class RightOneBean {

        private String thumb;
        private String pro_id;
        private String url_link;
        private String url_linkfx;

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }
    }

    /**
     * Identical in shape to LeftOneBean but a distinct type, so neither can be assigned to the
     * other.
     */
    public static class HotBean {

        private String thumb;
        private String pro_id;
        private String url_link;
        private String url_linkfx;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }
    }

    /**
     * Element type of the carousel list; items keep whatever order the list passed to the setter
     * had.
     */
    public static class CarouselBean {

        private String thumb;
        private String pro_id;
        private String url_link;
        private String url_linkfx;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }
    }

    /**
     * Element type of right_two, carrying the same four strings as the single slots.
     */
    public static class RightTwoBean {

        private String thumb;
        private String pro_id;
        private String url_link;
        private String url_linkfx;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }
    }

    /**
     * Element of pro_hot. activity_price is a string, so showing it needs no conversion, but
     * comparing or summing prices needs parsing: compared as text, "9.00" sorts after "12.50".
     */
    public static class ProHotBean {

        /**
         * Uses id and img where the other slot items use pro_id and thumb, so code treating all
         * items alike must map between the names.
         */
        private String id;
        private String activity_price;
        private String pro_name;
        private String img;
        private String url_link;
        private String url_linkfx;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public void setActivity_price(String activity_price) {
            this.activity_price = activity_price;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl_link() {
            return url_link;
        }

        public void setUrl_link(String url_link) {
            this.url_link = url_link;
        }

        public String getUrl_linkfx() {
            return url_linkfx;
        }

        public void setUrl_linkfx(String url_linkfx) {
            this.url_linkfx = url_linkfx;
        }
    }

    /**
     * Element of band, holding only an id and type_name, with no image or link fields.
     */
    public static class BandBean {

        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
