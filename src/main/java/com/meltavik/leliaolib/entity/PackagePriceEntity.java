/*
 * Holds one price option of a package, tied to it by package_id.
 */
package com.meltavik.leliaolib.entity;

public class PackagePriceEntity {
    public int id;
    public int package_id;
    public String price;
    public int quantity;
    public String sale_price;
}
