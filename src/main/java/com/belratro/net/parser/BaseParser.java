/*
 * Abstract base that every parser here extends; it adds nothing to Parser.
 */
package com.belratro.net.parser;

public abstract class BaseParser implements Parser {
}
