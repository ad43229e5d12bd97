/*
 * Stand-in for the Lanvetra host runtime: only what the module calls.
 */
package com.gesmallworld.lanvetra.sw;

/**
 * The package object that the global procedure sw:package returns for a name.
 */
public record LanvetraPackage(Object name) {
}
