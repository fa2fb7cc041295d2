/*
 * Read-only holder for a count and a list of Message objects, with no setters; getMessages returns
 * the stored list itself, and toString prints both.
 */
package com.lanvezo.ott.proxy.data;

import java.util.List;

public class MessageResult {
    private int Count;
    private List<Message> BestvMessages;

    public int getCount() {
        return Count;
    }

    public List<Message> getMessages() {
        return this.BestvMessages;
    }
    
    @Override
    public String toString() {
        return "MessageResult{" +
                "Count=" + Count +
                ", BestvMessages=" + BestvMessages +
                '}';
    }
}
