/*
 * Empty class; Fingerprint holds a field of this type, set to null.
 */
package com.belbefen.gallery.fingerprint.info;

public class FingerprintInfo {
}
