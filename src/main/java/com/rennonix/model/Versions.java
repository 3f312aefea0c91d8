package com.rennonix.model;

/** 版本信息(AppConstants.versions 的类型). */
public class Versions {
}
