/*
 * Holds one fee record: an id, a fees_structure string, and the class it belongs to by class_id
 * and class_name, with an integer fees amount. Unlike the response wrappers it extends no base
 * model, so it has no inherited fields.
 */
package com.garmeto.backend.model;

public class ParseFeesValues {

    private int id;
    private String fees_structure;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFees_structure() {
        return fees_structure;
    }

    public void setFees_structure(String fees_structure) {
        this.fees_structure = fees_structure;
    }

    private int class_id;
    /**
     * Whole-number amount; a value that was never set reads as 0.
     */
    private int fees;
    private String class_name;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public int getFees() {
        return fees;
    }

    public void setFees(int fees) {
        this.fees = fees;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
}
