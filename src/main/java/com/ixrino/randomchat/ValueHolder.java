/*
 * Mutable box holding one string, package-private so code in this package can share and update it.
 */
package com.ixrino.randomchat;

final class ValueHolder {
    String value;
}
