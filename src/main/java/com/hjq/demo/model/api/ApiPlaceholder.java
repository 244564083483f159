/*
 * Declares an empty public class with no fields or methods.
 */
package com.hjq.demo.model.api;

public class ApiPlaceholder {
}
