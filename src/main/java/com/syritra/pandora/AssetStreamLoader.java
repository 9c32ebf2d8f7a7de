/*
 * Supplies asset data as an InputStream to the AssetDataFetcher base. openStream opens the path
 * through AssetManager, closeStream closes the stream it was handed, and getDataClass reports
 * InputStream as the produced type.
 */
package com.syritra.pandora;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens an InputStream for the requested asset path.
 */
public class AssetStreamLoader extends AssetDataFetcher<InputStream> {

    public AssetStreamLoader(AssetManager assetManager, String prefix) {
        // The prefix goes to the base class unchanged.
        super(assetManager, prefix);
    }

    @Override
    protected InputStream openStream(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }

    @Override
    protected void closeStream(InputStream data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
