/*
 * Stand-in for the Gprinter SDK's EscCommand, which no registry serves: builds the ESC/POS bytes
 * of a receipt for a Chinese receipt printer. Only the members the app calls are here.
 */
package com.gprinter.command;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Starts with ESC @ (initialise the printer); {@link #addText} appends text encoded in GB18030
 * (the printer's Chinese code page; GBK is a subset of it).
 */
public class EscCommand {

    /** The charset text is encoded in. */
    public static final String CHARSET = "GB18030";

    private static final byte ESC = 0x1B;

    private final Vector<Byte> mCommand = new Vector<>();

    public EscCommand() {
        mCommand.add(ESC);
        mCommand.add((byte) '@');
    }

    /** Appends the text; line feeds in it ('\n') are the printer's line feed. */
    public void addText(String text) {
        if (text == null) {
            return;
        }
        for (byte b : text.getBytes(Charset.forName(CHARSET))) {
            mCommand.add(b);
        }
    }

    /** The command bytes built so far. */
    public Vector<Byte> getCommand() {
        return mCommand;
    }
}
