/*
 * Parse result that holds the parsed categories as a ModelList.
 */
package com.belratro.net.objects;

import com.belratro.net.download.ModelList;
import com.belratro.net.download.ResultModel;

public class CategoryList implements ResultModel {
    public ModelList categories;
}
