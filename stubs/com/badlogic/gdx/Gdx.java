// Gdx under the second name the sources call it by: the renamed jar carries it as com.badlogic.gdx.g.
package com.badlogic.gdx;

public class Gdx extends g {}
