package app;

import android.content.res.AssetManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric's binary resources list every file below an asset folder of the apk, "Doa/x.html"
 * where Android lists "Doa". This shadow lists each entry's first name only, as Android does.
 * It also keeps the ids of the asset streams opened and not yet closed.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetList extends ShadowArscAssetManager14 {

    public static final Set<Long> openAssets = new HashSet<>();

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) names.add(name.split("/")[0]);
        return names.toArray(new String[0]);
    }

    @Implementation
    protected static long nativeOpenAsset(long ptr, String name, int mode) throws FileNotFoundException {
        long asset = ShadowArscAssetManager14.nativeOpenAsset(ptr, name, mode);
        openAssets.add(asset);
        return asset;
    }

    @Implementation
    protected static void nativeAssetDestroy(long assetPtr) {
        openAssets.remove(assetPtr);
        ShadowArscAssetManager14.nativeAssetDestroy(assetPtr);
    }
}
