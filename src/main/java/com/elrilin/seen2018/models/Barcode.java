package com.elrilin.seen2018.models;

/**
 * One barcode reading; SimpleScannerActivity keeps a list of them.
 */
public class Barcode {
}
