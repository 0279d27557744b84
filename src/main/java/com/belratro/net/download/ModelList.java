/*
 * Untyped list that doubles as a ResultModel, so parsers can return collections.
 */
package com.belratro.net.download;

import java.util.ArrayList;

public class ModelList extends ArrayList implements ResultModel {
}
