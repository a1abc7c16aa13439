package com.app.mumbaiveg.Model;

/**
 * A row of the mixed lists the adapters show (headers, items, "show more", ...).
 */
public abstract class ListItem {
}
