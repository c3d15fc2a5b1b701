package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * Stand-in for the phone's contacts, not product code: the contacts provider that the contact
 * picker's answer points into, holding one contact. with(name, numbers) puts it in place and gives
 * the contact's URI, which is what the picker hands back. The provider answers that URI with the
 * contact's row (_id, display_name, has_phone_number) and the phones URI, for "contact_id = ID",
 * with one row per number (number, type mobile).
 */
public class Contacts extends ContentProvider {
    private static String name;
    private static String[] numbers;

    public static Uri with(String name, String... numbers) {
        Contacts.name = name;
        Contacts.numbers = numbers;
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.TYPE});
            for (int i = 0; selection != null && selection.replace(" ", "").equals("contact_id=1") && i < numbers.length; i++) {
                phones.addRow(new Object[] {numbers[i], ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
            }
            return phones;
        }
        MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
        if (ContentUris.parseId(uri) == 1) {
            contact.addRow(new Object[] {1, name, numbers.length > 0 ? 1 : 0});
        }
        return contact;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
