package com.example.myapplication.bean;

/**
 * The data part of a JsonBean. The module reads none of its fields.
 */
public class DataBean {
}
