/*
 * Unchecked exception for a failed security-module call, carrying only a message.
 */
package com.calleza.scm.exception;

/**
 * 安全模块调用失败
 */
public class ScmException extends RuntimeException {

    public ScmException(String message) {
        super(message);
    }
}
