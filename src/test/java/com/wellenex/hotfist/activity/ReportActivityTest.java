/*
 * Tests ReportActivity, reached through ReportListActivityTest.tapReason with the first reason.
 * The form checks submit with a missing tag or a bad phone and read the toast. The image test
 * writes a small file and registers MediaStoreProvider under the media authority, plus a documents
 * provider for the picker's authority. It grants the storage permissions and answers the pick
 * request with a media document URI whose id matches the provider's single row. The activity then
 * resolves the file path, uploads the file and sends the report, which is read back from
 * StubServer. The last test feeds a Downloads raw-path document straight to onActivityResult.
 */
package com.wellenex.hotfist.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellenex.hotfist.BaseApplication;
import com.wellenex.hotfist.R;
import com.wellenex.hotfist.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    /** The device's media store: one image row, queried with real SQL. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * path is static because Robolectric creates the provider instance itself, so the test
         * sets it before registering and query puts it in the row.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each query builds a new in-memory database with one row, _id 7, so the caller's
            // projection, selection and args go through real SQLite. A selection that misses _id 7
            // returns an empty cursor.
            SQLiteDatabase db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER, _data TEXT)");
            db.execSQL("INSERT INTO images VALUES (7, ?)", new Object[] {path});
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The form for the first reason (色情低俗: tags 101, 102, 103), opened from the reason list. */
    private static ReportActivity openForm() {
        Intent intent = ReportListActivityTest.tapReason(0, "色情低俗");
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static void tapTag(ReportActivity form, int row) {
        RecyclerView tags = form.findViewById(R.id.recycler_view);
        // Tags load asynchronously, so the wait ensures the row is bound before its view is
        // clicked.
        TestSupport.waitFor(() -> tags.findViewHolderForAdapterPosition(row) != null);
        tags.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static String submit(ReportActivity form, String phone) {
        ((EditText) form.findViewById(R.id.phone_edit)).setText(phone);
        form.findViewById(R.id.btn_submit).performClick();
        // Returns the latest toast, which for the failing cases is the validation message shown at
        // once on the click.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tagAndValidPhoneRequired() {
        ReportActivity form = openForm();
        // The checks are ordered: a missing tag is refused even with a valid phone, then an empty
        // phone, then a phone the form rejects as invalid.
        assertEquals("请至少选择一条举报标签", submit(form, "13800138000"));
        tapTag(form, 0);
        assertEquals("请填写手机号", submit(form, ""));
        assertEquals("请填写有效的手机号", submit(form, "12800138000"));
    }

    /** The picker answers a media document: its file is found in the media store by id, uploaded, and sent with the report. */
    @Test
    public void reportWithOneImageReachesServer() throws IOException {
        // A small file in app storage whose path MediaStoreProvider returns for id 7.
        File image = new File(BaseApplication.appContext.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        MediaStoreProvider.path = image.getPath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A provider registered for DocumentsContract.PROVIDER_INTERFACE with the media documents
        // authority lets the picked URI be recognised as a document URI.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.providers.media.documents";
        shadowOf(BaseApplication.appContext.getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        shadowOf(BaseApplication.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ReportActivity form = openForm();
        tapTag(form, 0);
        tapTag(form, 2);
        ((EditText) form.findViewById(R.id.description_edit)).setText("低俗");
        GridView grid = form.findViewById(R.id.image_grid);
        // The grid holds one cell before any image is added. Clicking it starts the pick request,
        // and the accepted result raises the count to 2.
        TestSupport.waitFor(() -> grid.getChildCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The document id image%3A7 decodes to image:7. Its id 7 matches MediaStoreProvider's row,
        // so the resolved path is MediaStoreProvider.path.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.providers.media.documents/document/image%3A7")));
        assertEquals(2, grid.getAdapter().getCount());

        submit(form, "13800138000");
        TestSupport.waitFor(form::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // start() is called here without reset, so the reports and uploads recorded during this
        // test are kept.
        StubServer server = StubServer.start();
        Map<String, String> report = server.reports().get(0);
        assertEquals("111111", report.get("wkid"));
        assertEquals("1", report.get("btagid"));
        // Tag rows 0 and 2 of the first reason give ids 101 and 103, joined by a comma, and btagid
        // 1 is that reason's id.
        assertEquals("101,103", report.get("stagids"));
        assertEquals("13800138000", report.get("phone"));
        assertEquals("低俗", report.get("desp"));
        // tpurls must equal the first upload the server recorded, which ties the uploaded image to
        // this report.
        assertEquals(server.uploadedImages().get(0), report.get("tpurls"));
        assertEquals("1", report.get("reporttype"));
    }

    /** A Downloads document on a newer system carries its path in place of a numeric id. */
    @Test
    public void downloadsDocumentGivesItsPath() {
        ResolveInfo downloads = new ResolveInfo();
        downloads.providerInfo = new ProviderInfo();
        downloads.providerInfo.authority = "com.android.providers.downloads.documents";
        shadowOf(BaseApplication.appContext.getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), downloads);
        ReportActivity form = openForm();
        // Calls onActivityResult directly with request code 100, so no picker is involved. The
        // document id raw:/sdcard/Download/shot.png yields the path after the raw: prefix.
        form.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A%2Fsdcard%2FDownload%2Fshot.png")));
        assertEquals("/sdcard/Download/shot.png", form.imagePaths.get(0));
    }
}
