/*
 * Declares an empty public class with no fields or methods.
 */
package net.ixvazo.boss.json;

public class JsonSerialize {
}
