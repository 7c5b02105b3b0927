/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package app.merci.merchant.taxis99.data.model;

public class Coordinates_$$ExternalSynthetic0 {
}
