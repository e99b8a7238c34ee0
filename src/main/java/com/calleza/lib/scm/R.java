package com.calleza.lib.scm;

/**
 * 资源操作
 */
final public class R {

    private R() {};

}
