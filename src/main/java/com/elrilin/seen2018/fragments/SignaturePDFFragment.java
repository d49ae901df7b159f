/*
 * Same page as SignatureFragment; its save() writes PNG because it checks the item's type for
 * SignaturePDF.
 */
package com.elrilin.seen2018.fragments;

/**
 * The signature page for SignaturePDF items; the item's file makes it a PNG.
 */
public class SignaturePDFFragment extends SignatureFragment {

    public static SignaturePDFFragment newInstance(long id) {
        return withId(new SignaturePDFFragment(), id);
    }
}
