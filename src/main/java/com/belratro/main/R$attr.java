/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.belratro.main;

public final class R$attr {
}
