/*
 * Declares no fields or methods, so instances carry no data at all.
 */
package net.ixvazo.boss.entity;

public class FieldInfoEntity {

}
