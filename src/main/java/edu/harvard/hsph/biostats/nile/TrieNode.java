/*
 * A trie node keyed by string tokens: each node maps a token to a child node, and a node marked
 * terminal carries an Argument.
 */
package edu.harvard.hsph.biostats.nile;

import java.util.HashMap;
import java.util.Map;

class TrieNode {
    Map<String, TrieNode> children;
    boolean terminal;
    Argument value;


    TrieNode() {
        this.children = new HashMap<String, TrieNode>();
        this.terminal = false;
        this.value = null;
    }

    TrieNode(int initialCapacity, float loadFactor) {
        this.children = new HashMap<String, TrieNode>(initialCapacity, loadFactor);
        this.terminal = false;
        this.value = null;
    }

    boolean isTerminal() { return this.terminal; }

    /**
     * Setting a value is the only way a node becomes terminal, and a null value still marks it
     * terminal.
     */
    void setValue(Argument value) {
        this.terminal = true;
        this.value = value;
    }

    Argument getValue() { return this.value; }

    TrieNode getChild(String key) { return this.children.get(key); }

    /**
     * Returns the child previously stored under the key, or null if there was none, as Map.put
     * does.
     */
    TrieNode putChild(String key, TrieNode value) {
        return this.children.put(key, value);
    }

    boolean isLeaf() { return this.children.isEmpty(); }

    boolean hasChild(String key) { return this.children.containsKey(key); }
}
