/*
 * Captures standard error while the mod loads and checks the load messages, including one
 * renderer-layer line per player model, and that the common part logs before the client part.
 */
package com.example.aura_cheese;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** Job 1: the host loads the mod and its client part. Its own JVM, so the mod loads here. */
class AuraLoadTest {
    @Test
    void loadingLogsTheModTheLayersAndTheClient() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        // The game is built only to trigger loading; finally restores the old stream even if
        // construction throws, so later output is not lost.
        try {
            new Play();
        } finally {
            System.setErr(err);
        }
        String printed = log.toString();
        assertTrue(printed.contains("Aura Cheese loaded!"), printed);
        assertTrue(printed.contains("Aura layers added to player renderer: WIDE"), printed);
        assertTrue(printed.contains("Aura layers added to player renderer: SLIM"), printed);
        assertTrue(printed.contains("Aura Cheese client initialized!"), printed);
        assertTrue(printed.contains("Aura Cheese client setup complete!"), printed);
        assertTrue(printed.indexOf("Aura Cheese loaded!") < printed.indexOf("Aura Cheese client initialized!"), printed);
    }
}
