package unnamed;

import android.content.ActivityNotFoundException;
import android.webkit.MimeTypeMap;

public final class MediaPickerAction implements NoArgFunction {
    public final ResultLauncher fileMultipleLauncher;
    public final ResultLauncher fileSingleLauncher;
    public final ResultLauncher visualMultipleLauncher;
    public final ResultLauncher visualSingleLauncher;

    /**
     * Holds the PickMode read on each invocation.
     */
    public final MutableObservableValue actionStateFlow;
    public final MutableObservableValue singleLabelFlow;
    public final MutableObservableValue resultFlow;
    /**
     * Holds the MediaType that selects the picker and the MIME types.
     */
    public final MutableObservableValue mimeTypeFlow;
    /**
     * Receives the name of the picker being tried, such as "visual_single" or "file_multiple".
     */
    public final MutableObservableValue eventFlow;
    public final MutableObservableValue stateFlow;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must follow
     * this signature's order, not the fields'.
     */
    public MediaPickerAction(MutableObservableValue actionStateFlow, MutableObservableValue singleLabelFlow, MutableObservableValue resultFlow, MutableObservableValue mimeTypeFlow, MutableObservableValue eventFlow, ResultLauncher visualSingleLauncher, ResultLauncher fileSingleLauncher, MutableObservableValue stateFlow, ResultLauncher visualMultipleLauncher, ResultLauncher fileMultipleLauncher) {
        this.actionStateFlow = actionStateFlow;
        this.singleLabelFlow = singleLabelFlow;
        this.resultFlow = resultFlow;
        this.mimeTypeFlow = mimeTypeFlow;
        this.eventFlow = eventFlow;
        this.visualSingleLauncher = visualSingleLauncher;
        this.fileSingleLauncher = fileSingleLauncher;
        this.stateFlow = stateFlow;
        this.visualMultipleLauncher = visualMultipleLauncher;
        this.fileMultipleLauncher = fileMultipleLauncher;
    }

    @Override
    public final Object invoke() {
        final ResultLauncher visualSingle = this.visualSingleLauncher;

        final ResultLauncher visualMultiple = this.visualMultipleLauncher;

        PickModeName modeName;
        // Unknown modes return null here, before any flow has been written.
        final PickMode pickMode = (PickMode) this.actionStateFlow.getValue();
        if (AddressUtil.areEqual(pickMode, SinglePickMode.INSTANCE)) {
            modeName = new PickModeName("single");
        } else if (pickMode instanceof MultiplePickMode) {
            modeName = new PickModeName("multiple");
        } else {
            if (!AddressUtil.areEqual(pickMode, SingleWithStatePickMode.INSTANCE)) {
                Log2.noMatchingBranch();
                return null;
            }
            modeName = new PickModeName("single_with_state");
        }
        String modeLabel = modeName.value;
        // These two writes happen before the media type is checked, so an unknown type still
        // leaves the new label set and the result cleared.
        this.singleLabelFlow.setValue(modeLabel);
        this.resultFlow.setValue(null);

        MediaType mimeTypeValue = (MediaType) this.mimeTypeFlow.getValue();
        boolean isImage = AddressUtil.areEqual(mimeTypeValue, ImageMediaType.INSTANCE);
        MutableObservableValue eventFlow = this.eventFlow;
        final ResultLauncher fileSingle = this.fileSingleLauncher;
        final MutableObservableValue stateFlow = this.stateFlow;
        final ResultLauncher fileMultiple = this.fileMultipleLauncher;
        MutableObservableValue eventFlow2 = eventFlow;
        // Anything other than image, video or image-and-video takes this branch; only
        // FileMediaType launches a picker from it.
        if (!isImage && !AddressUtil.areEqual(mimeTypeValue, VideoMediaType.INSTANCE) && !AddressUtil.areEqual(mimeTypeValue, ImageAndVideoMediaType.INSTANCE)) {


            if (mimeTypeValue instanceof FileMediaType) {
                MimeTypeMap.getSingleton();
                String[] ALL_MIME_TYPES = {"*/*"};
                // "single_with_state" launches the same single pickers as "single"; "multiple" is
                // the only label that reaches the multiple launchers.
                if (modeLabel.equals("single") || modeLabel.equals("single_with_state")) {
                    eventFlow2.setValue("file_single");
                    try {
                        fileSingle.launch(ALL_MIME_TYPES);
                    } catch (ActivityNotFoundException e) {
                        eventFlow2.setValue("file_single");
                        PickerFallback.handle(eventFlow2, singleLabelFlow, resultFlow, stateFlow, "file_single", null);
                    }
                } else {
                    eventFlow2.setValue("file_multiple");
                    try {
                        fileMultiple.launch(ALL_MIME_TYPES);
                    } catch (ActivityNotFoundException e) {
                        eventFlow2.setValue("file_multiple");
                        PickerFallback.handle(eventFlow2, singleLabelFlow, resultFlow, stateFlow, "file_multiple", null);
                    }
                }
            } else {
                Log2.noMatchingBranch();
                return null;
            }
        } else {

            // These MIME types are used only by the document-picker fallback; the visual launcher
            // receives the VisualMediaRequest built below.
            String[] imageVideoMimeTypes;
            if (AddressUtil.areEqual(mimeTypeValue, ImageMediaType.INSTANCE)) {
                imageVideoMimeTypes = new String[]{"image/*"};
            } else if (AddressUtil.areEqual(mimeTypeValue, VideoMediaType.INSTANCE)) {
                imageVideoMimeTypes = new String[]{"video/*"};
            } else if (AddressUtil.areEqual(mimeTypeValue, ImageAndVideoMediaType.INSTANCE)) {
                imageVideoMimeTypes = new String[]{"image/*", "video/*"};
            } else if (mimeTypeValue instanceof FileMediaType) {
                Log2.checkFailed("File type does not use visual fallback MIME types");
                return null;
            } else {
                Log2.noMatchingBranch();
                return null;
            }


            // The filter mirrors the MIME choice above: image, video, or both.
            final VisualMediaRequest visualContract;
            if (AddressUtil.areEqual(mimeTypeValue, ImageMediaType.INSTANCE)) {
                visualContract = Builders.visualMediaRequest(ImageOnlyFilter.INSTANCE);
            } else if (AddressUtil.areEqual(mimeTypeValue, VideoMediaType.INSTANCE)) {
                visualContract = Builders.visualMediaRequest(VideoOnlyFilter.INSTANCE);
            } else if (AddressUtil.areEqual(mimeTypeValue, ImageAndVideoMediaType.INSTANCE)) {
                visualContract = Builders.visualMediaRequest(ImageAndVideoFilter.INSTANCE);
            } else {
                Log2.noMatchingBranch();
                return null;
            }


            // the visual picker is tried first; the document picker is the fallback
            LaunchResult launchResult = LaunchResult.Cancelled;
            if (modeLabel.equals("single") || modeLabel.equals("single_with_state")) {
                // The event names the visual picker before launch and is overwritten with
                // "file_single" only if the fallback is tried.
                eventFlow2.setValue("visual_single");
                try {
                    visualSingle.launch(visualContract);
                    launchResult = LaunchResult.PrimaryLaunched;
                } catch (ActivityNotFoundException e) {
                    eventFlow2.setValue("file_single");
                    try {
                        fileSingle.launch(imageVideoMimeTypes);
                        launchResult = LaunchResult.FallbackLaunched;
                    } catch (ActivityNotFoundException e1) {
                        launchResult = LaunchResult.Cancelled;
                    }
                }

                // Only ordinal 2 calls PickerFallback.handle; ordinals 0 and 1 end without further
                // work, and any other ordinal logs and returns null.
                int ordinal2 = launchResult.ordinal();
                if (ordinal2 != 0 && ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        Log2.noMatchingBranch();
                        return null;
                    }
                    eventFlow2.setValue("file_single");
                    PickerFallback.handle(eventFlow2, singleLabelFlow, resultFlow, stateFlow, "file_single", null);
                }
            } else {
                eventFlow2.setValue("visual_multiple");
                try {
                    // The multiple launcher takes the same visual request wrapped in a
                    // MultipleVisualRequest.
                    visualMultiple.launch(new MultipleVisualRequest(visualContract));
                    launchResult = LaunchResult.PrimaryLaunched;
                } catch (ActivityNotFoundException e) {
                    eventFlow2.setValue("file_multiple");
                    try {
                        fileMultiple.launch(imageVideoMimeTypes);
                        launchResult = LaunchResult.FallbackLaunched;
                    } catch (ActivityNotFoundException e1) {
                        launchResult = LaunchResult.Cancelled;
                    }
                }

                // Same dispatch as the single branch, but with the "file_multiple" event name.
                int ordinal3 = launchResult.ordinal();
                if (ordinal3 != 0 && ordinal3 != 1) {
                    if (ordinal3 != 2) {
                        Log2.noMatchingBranch();
                        return null;
                    }
                    eventFlow2.setValue("file_multiple");
                    PickerFallback.handle(eventFlow2, singleLabelFlow, resultFlow, stateFlow, "file_multiple", null);
                }
            }


        }

        // UnitValue.INSTANCE is returned after any launch attempt or fallback; every early exit
        // above returns null instead.
        return UnitValue.INSTANCE;
    }
}
