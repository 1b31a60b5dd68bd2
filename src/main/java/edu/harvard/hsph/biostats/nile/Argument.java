/*
 * Pairs text and a semantic role with a mutable list of values, which the constructor seeds with
 * one value.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.ArrayList;
import java.util.List;

class Argument {
    String text;
    List<String> values;
    SemanticRole role;

    Argument(final String text, final String value, final SemanticRole role) {
        this.text = text;
        this.values = new ArrayList<String>();
        this.values.add(value);
        this.role = role;
    }

    String getText() { return this.text; }
    /**
     * Returns the stored list itself, so changes made by callers show up here.
     */
    List<String> getValues() { return this.values;}
    SemanticRole getRole() { return this.role; }
}
