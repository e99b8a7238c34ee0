/*
 * Lists the symmetric cipher and mode choices, each paired with an integer type code and a name
 * string equal to the constant's own name.
 */
package com.calleza.scm.alg;

public enum SymmAlgorithm {

    /* AES-128 */
    SCM_AES_128_ECB(0, "SCM_AES_128_ECB"),
    SCM_AES_128_CBC(1, "SCM_AES_128_CBC"),
    SCM_AES_128_CTR(2, "SCM_AES_128_CTR"),

    /* AES-256 */
    SCM_AES_256_ECB(16, "SCM_AES_256_ECB"),
    SCM_AES_256_CBC(17, "SCM_AES_256_CBC"),
    SCM_AES_256_CTR(18, "SCM_AES_256_CTR"),

    /* SM4 */
    SCM_SM4_ECB(32, "SCM_SM4_ECB"),
    SCM_SM4_CBC(33, "SCM_SM4_CBC"),
    SCM_SM4_CTR(34, "SCM_SM4_CTR");

    /**
     * Codes step by 16 per cipher family and by 1 per mode, so ECB, CBC and CTR sit at offsets 0,
     * 1 and 2 within each group.
     */
    private final int type;

    private final String name;

    SymmAlgorithm(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
