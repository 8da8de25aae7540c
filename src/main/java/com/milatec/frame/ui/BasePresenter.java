package com.milatec.frame.ui;

/**
 * Presenter of a screen whose view is of type V. The screens of this app use none (their
 * getPresenter returns null).
 */
public abstract class BasePresenter<V> {
}
