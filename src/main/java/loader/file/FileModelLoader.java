/*
 * Glide decoder that passes a File straight through. It accepts every file and wraps that same
 * File in a FileResource, ignoring the requested width, height and options.
 */
package loader.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

/**
 * Decodes a File into a resource that wraps the same File.
 */
public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Returning true for every input means this decoder claims each File source it is offered.
        return true;
    }

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height,
                                 @NonNull Options options) {
        return new FileResource(source);
    }
}
