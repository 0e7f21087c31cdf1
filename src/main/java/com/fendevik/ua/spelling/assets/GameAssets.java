package com.fendevik.ua.spelling.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Any failed asset is rethrown as GdxRuntimeException, so loading stops instead of skipping it.
 */
public class GameAssets implements AssetErrorListener, Disposable {

    private AssetManager manager;

    public GameAssets(int logLevel) {

        manager = new AssetManager();
        // Routes every load failure to error() below.
        manager.setErrorListener(this);

        manager.e().a(logLevel);

        // Lets managed textures be reloaded through this manager after the GL context is lost.
        Texture.setAssetManager(manager);

    }

    /**
     * Возвращает загруженный ассет по его пути.
     * Тип T определяется автоматически, например: Texture texture = assets.get(Asset.LOGO);
     * описанная таким образом функия не требует дополнительного приведения
     */
    public synchronized <T> T get(Asset asset) {
        // T is inferred from the assignment target, and nothing here checks it against
        // asset.getType().
        return manager.a(asset.getPath());
    }

    /**
     * Дожидается полной загрузки очереди и выводит загруженные ассеты в лог
     */
    public void finishLoading() {

        manager.b();

        Gdx.a.c("Assets", "Группа полностью загружена, finishLoading() отработал");
        Gdx.a.c("Assets", "Кол-во загруженных ассетов = " + manager.g().b );

        for (int i=0; i < manager.g().b; i++ ) {
            Gdx.a.a("Assets", "finishLoading(): asset: " + manager.g().a(i));
        }

    }

    @Override
    public void error(AssetDescriptor fileName, Throwable throwable) {
        // Throwing here ends loading on the first failure, and only the cause's message is kept.
        throw new GdxRuntimeException("---ОШИБКА ЗАГРУЗКИ--- asset " + fileName + ". " + throwable.getMessage());
    }

    /**
     * Ставит в очередь загрузки менеджера все ассеты заданной группы
     */
    public void loadGroup(AssetGroup group) {

        Gdx.a.c("Assets", "Грузим группу ассетов");

        for (Asset asset : Asset.values()) {
            // Enum declaration order sets the queue order within a group.
            if (group == asset.getGroup()) {
                // This only queues the asset and does not wait for it, so get() must not be called
                // for it straight after loadGroup.
                manager.load(asset.getPath(), asset.getType(), asset.getParameters());
                Gdx.a.c("Assets", "Ставим в очередь asset: " + asset.getPath());
            }
        }
        // и сразу продолжаем(!)

        Gdx.a.c("Assets", "Группа ассетов для " + group + " поставлена в очередь, ждем полной загрузки...");

    }

    /**
     * Возвращвет имена загруженных ассетов
     */
    public synchronized Array<String> getLoadedAssets() {
        return manager.g();
    }

    /**
     * Unloads every asset of the manager; the manager itself stays usable until dispose().
     */
    public void unloadAll() {
        manager.clear();
    }

    @Override
    public void dispose() {
        Gdx.a.c("Assets", "Disposing assets......");
        // Logged before disposal so that it can be compared with the check made after dispose.
        Gdx.a.b("Assets", "NOT DISPOSED defore despose() " + manager.f());

        manager.dispose();

        if (!manager.f().equals("")) Gdx.a.b("Assets", "NOT DISPOSED: after despose():" + manager.f());
    }
}
