/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalteria.ctrllervis;

public class Sll {
}
