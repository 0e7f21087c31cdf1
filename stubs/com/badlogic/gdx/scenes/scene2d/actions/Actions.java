// Actions under the second name the sources call it by: the renamed jar carries it as scene2d.a.a.
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends com.badlogic.gdx.scenes.scene2d.a.a {}
