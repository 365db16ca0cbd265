/*
 * Guards on isPosting, copies each picked image's ThumbnailUrl into selectedImagePaths, and
 * validates with checkInput. It then sets isPosting and either starts the upload or publishes
 * directly with null ids.
 */
package com.jalnorix.bbs.ui;

import android.view.View;

/**
 * Checks the form and publishes the topic, uploading the picked images first.
 */
class SubmitClickListener implements View.OnClickListener {
    final ForumPublishActivity activity;

    SubmitClickListener(ForumPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Blocks repeated taps while a post is running. The upload and publish result callbacks
        // clear this flag when they end.
        if (activity.isPosting)
            return;
        String title = activity.titleEdit.getText().toString();
        String content = activity.contentEdit.getText().toString();
        // Rebuilt on every tap, even when checkInput then fails, so it always matches the current
        // picks.
        activity.selectedImagePaths = new String[activity.selectedImages.size()];
        for (int i = 0; i < activity.selectedImagePaths.length; i++)
            activity.selectedImagePaths[i] = activity.selectedImages.get(i).ThumbnailUrl;
        if (activity.checkInput(title, content)) {
            activity.isPosting = true;
            if (activity.selectedImagePaths.length > 0)
                activity.uploadImages(activity.selectedImagePaths);
            else
                activity.publishPost(null);
        }
    }
}
