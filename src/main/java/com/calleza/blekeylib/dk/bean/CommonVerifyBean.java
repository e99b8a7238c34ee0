/*
 * Empty class: no fields, no methods, only the implicit no-argument constructor.
 */
package com.calleza.blekeylib.dk.bean;

public class CommonVerifyBean {
}
