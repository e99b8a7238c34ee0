/*
 * Unchecked exception whose optional message may carry a numeric prefix, e.g. (404, "x") gives
 * "404 x".
 */
package com.calleza.BaseAlgorithm.exception;

public class IWallDkException extends RuntimeException{

    public IWallDkException(){}

    public IWallDkException(String msg)
    {
        super(msg);
    }

    public IWallDkException(int code, String msg)
    {
        super(code + " " + msg);
    }

}
