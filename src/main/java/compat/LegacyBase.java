package compat;

import activity.ActivityBase;

/**
 * 请使用activity包下的ActivityBase
 */
@Deprecated
public class LegacyBase extends ActivityBase {
}
