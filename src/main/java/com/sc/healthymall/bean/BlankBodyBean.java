/*
 * Class with no fields or methods, so an instance carries no data.
 */
package com.sc.healthymall.bean;

public class BlankBodyBean {
}
