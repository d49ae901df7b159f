/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.elrilin.seen2018.models.temp;

public class Collect {

}
