/*
 * Declares an empty type with no fields or methods.
 */
package com.app.mumbaiveg.Model;

public class GridContentItem {
}
