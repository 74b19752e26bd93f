package com.normetra.samachar.apis;

/**
 * The message is kept in its own field and shown through toString, and getMessage gives it too.
 */
public class NormetraException extends Exception {
	   
	private static final long serialVersionUID = 1L;
	private String exeption;

    public NormetraException(String s) {
            super(s);
            exeption = s;
    }

    public String toString() {
            return "NormetraException: " + exeption;
    }
}
