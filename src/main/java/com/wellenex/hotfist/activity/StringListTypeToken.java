/*
 * A Gson type token that records the generic type List<String>, so JSON arrays can be deserialised
 * as lists of strings.
 */
package com.wellenex.hotfist.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken extends TypeToken<List<String>> {

    public StringListTypeToken() {}
}
