package com.mintegral.msdk.videocommon.setting;

/** Ad SDK stand-in (not rebuilt): a unit's reward settings, which the preload only passes along. */
public class RewardSetting {
}
