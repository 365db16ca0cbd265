package com.liux.app.widget;

/**
 * The type of the web pages' unused widget field; the pages never set or call it.
 */
public class PageWidget {
}
