package com.liux.app;

/**
 * Holder type of a drawer; HomeActivity declares a field of it and never sets it.
 */
public class DrawerContainer {
}
