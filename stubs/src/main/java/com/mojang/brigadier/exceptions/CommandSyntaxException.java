// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
    private final Message message;
    private String input;
    private int cursor = -1;

    public CommandSyntaxException(Message message) {
        super(message.getString());
        this.message = message;
    }

    /**
     * Where in the line the error was found.
     */
    public CommandSyntaxException at(String input, int cursor) {
        this.input = input;
        this.cursor = cursor;
        return this;
    }

    public Message getRawMessage() {
        return this.message;
    }

    public String getInput() {
        return this.input;
    }

    public int getCursor() {
        return this.cursor;
    }
}
