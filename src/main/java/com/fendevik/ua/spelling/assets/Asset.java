package com.fendevik.ua.spelling.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.Texture;

/**
 * Enum of asset descriptors. Defines asset path, asset type, loading parameters
 * and the {@link AssetGroup} in which the asset is loaded by {@link GameAssets}.
 */
public enum Asset {

    /**
     * GameAssets.get looks assets up by this path alone, so two constants with the same path
     * cannot be told apart there.
     */
    LOGO(AssetGroup.LOADING, "img/logo.png", Texture.class),

    /**
     * The group decides when this is queued: loadGroup only queues constants whose group matches
     * the one it is given.
     */
    UKULELE(AssetGroup.BASE, "audio/Claps and Ukulele.wav", com.badlogic.gdx.b.a.class),

    ;

    private AssetGroup group;
    private String path;
    private Class type;
    private AssetLoaderParameters parameters;

    /**
     * The parameters stay null, so the loader's defaults apply.
     */
    Asset(AssetGroup group, String path, Class type) {
        this(group, path, type, null);
    }

    Asset(AssetGroup group, String path, Class type, AssetLoaderParameters parameters) {
        this.group = group;
        this.path = path;
        this.type = type;
        this.parameters = parameters;
    }

    /**
     * Возврашает из enum Asset Группу, к которой этот ассет принадлежит
     */
    public AssetGroup getGroup() {
        return group;
    }

    /**
     * Возвращает путь ассета
     */
    public String getPath() {
        return path;
    }

    /**
     * Возвращает класс ссета
     */
    public Class getType() {
        return type;
    }

    public AssetLoaderParameters getParameters() {
        return parameters;
    }
}
