/*
 * Screen for entering a goods item: a name, an original and a current price, and three photos.
 * Tapping a thumbnail records its slot and offers camera or album. Results for request code 0 or 1
 * go to the crop activity, and its result (code 2) is shown in the tapped thumbnail and the large
 * image and marks that slot filled. Commit succeeds only when every text field is non-blank and
 * slots 1–3 are filled. imageSlot, photoFile, tempDir and slotFilled are shared with
 * CameraChoiceListener and the result callbacks, so a thumbnail tap must come before the result it
 * belongs to.
 */
package com.norvetro.wfb.app.microshop;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;
import com.norvetro.wfb.util.common.ToastUtil;
import com.norvetro.wfb.util.pic.BitmapUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil;
import com.norvetro.wfb.util.pic.ImageFileUtil2;
import com.norvetro.wfb.widget.dialog.ConfirmDialog;

import java.io.File;

public class MallGoodsDetailModifyActivity extends BaseActivity
{
	//	商品图片
	@Bind(R.id.micro_mall_goods_image) ImageView image;
	//	删除
	@Bind(R.id.micro_mall_goods_delete) ImageView delete;
	//	商品名称
	@Bind(R.id.micro_mall_goods_name) EditText name_edit;
	//	商品价格-原
	@Bind(R.id.micro_mall_goods_price_prime) EditText pricePrime_edit;
	//	商品价格-现
	@Bind(R.id.micro_mall_goods_price) EditText price_edit;
	//	照片1
	@Bind(R.id.micro_mall_goods_image1) ImageView image1;
	//	照片2
	@Bind(R.id.micro_mall_goods_image2) ImageView image2;
	//	照片3
	@Bind(R.id.micro_mall_goods_image3) ImageView image3;
	
	// 要保存的目录
	public String imageDir = Environment.getExternalStorageDirectory().toString() + "/MyImage/";
	// 临时文件夹
	public File tempDir = null;
	// 调用系统照相机的file
	public File photoFile = null;
	//	选中的照片
	private Bitmap selectedBitmap = null;
	//	照片插槽
	private int imageSlot = 0;
	//	已填充的插槽（1-3）
	private boolean[] slotFilled = new boolean[4];
	
	/**
	 * Same object as this, assigned in onCreate; delete passes it to ConfirmDialog.show, so it is
	 * null until onCreate has run.
	 */
	private MallGoodsDetailModifyActivity activity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.micro_mall_goods_modify_layout);
		activity = this;
		// Binding comes after setContentView, because the generated binder throws on any id
		// missing from the content.
		ButterKnife.bind(activity);
		
		// 初始化目录文件
		tempDir = new File(Environment.getExternalStorageDirectory(), "Temp");
		// This Temp folder is what onDestroy deletes, unless the camera choice has since repointed
		// tempDir to imageDir.
		if (!tempDir.exists())
			tempDir.mkdirs();
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();

		// 删除临时文件夹
		if (tempDir.exists()) {
			// Runs after super.onDestroy; tempDir is non-null here because onCreate always assigns
			// it.
			ImageFileUtil.deleteRecursively(tempDir);
		}
	}
	
	//region 拍照
	/**
     * 选择拍照按钮的事件监听
     * 
     */
    @OnClick(R.id.micro_mall_goods_image1)
	public void takePhotoImage1(View v)
	{
    	//	图片插槽1
		imageSlot = 1;
		//	弹出对话框
		showImageSourceDialog();
	}
    /**
     * 选择拍照按钮的事件监听
     * 
     */
    @OnClick(R.id.micro_mall_goods_image2)
	public void takePhotoImage2(View v)
	{
    	//	图片插槽2
		imageSlot = 2;
		//	弹出对话框
		showImageSourceDialog();
	}
    /**
     * 选择拍照按钮的事件监听
     * 
     */
    @OnClick(R.id.micro_mall_goods_image3)
	public void takePhotoImage3(View v)
	{
    	//	图片插槽3
		imageSlot = 3;
		//	弹出对话框
		showImageSourceDialog();
	}
    /**
     * 弹出选择图片来源（拍照或相册）的对话框
     */
    private void showImageSourceDialog()
    {
    	// The dialog reads no slot itself; the tapping method sets imageSlot just before, and the
    	// result callbacks read it later.
    	new AlertDialog.Builder(this)
		.setMessage("选择图片来源")
		.setPositiveButton("拍照", new CameraChoiceListener(this))
		.setNegativeButton("相册", new AlbumChoiceListener(this)).show();
	}

	//	中转拍照，选择之后的返回
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED goes on, and a request code outside 0–2 falls
		// through the switch with nothing done.
		if (resultCode != RESULT_CANCELED)
		{
			switch (requestCode) {
				// 如果是直接从相册获取
				case 0:
					cropImage(data.getData());
					break;
				// 如果是调用相机拍照时
				case 1:
					// CameraChoiceListener sets photoFile before the camera starts; if the camera
					// wrote nothing, the file does not exist and the storage toast is shown
					// instead.
					if (photoFile != null && photoFile.exists())
					{
						Uri uri = Uri.fromFile(photoFile);
						// Both source branches go through cropImage, so a picture reaches the
						// screen only by way of request code 2.
						cropImage(uri);
					}
					else
					{
						ToastUtil.show("未找到存储卡，无法存储照片！");
					}
					break;
				// 取得裁剪后的图片，获取到数据转化为bitmap
				case 2:
					if (data != null)
					{
						loadBitmapFromIntent(data);
					}
					else
					{
						ToastUtil.show("获取图片失败，请重新操作");
					}
					break;
			}
		}
		else
			ToastUtil.show("取消或者图片体积过大");
    }
    
    //	把图片展示出来
    private void loadBitmapFromIntent(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (null != extras) {
			selectedBitmap = extras.getParcelable("data");
			// A crop that returns no bitmap clears the flag. For example, if slot 2 was filled and
			// a retry yields null, slotFilled[2] becomes false and commit refuses again.
			slotFilled[imageSlot] = selectedBitmap != null;
			// Slot 0 (no thumbnail tapped yet) updates only the main image. Only slot 1 also goes
			// through a second compression.
			if (imageSlot == 1)
			{
				Bitmap sBitmap = BitmapUtil.compressToSize(BitmapUtil.compressToSize(selectedBitmap));
				image1.setImageBitmap(sBitmap);			
			}
			else if (imageSlot == 2)
			{
				Bitmap sBitmap = BitmapUtil.compressToSize(selectedBitmap);
				image2.setImageBitmap(sBitmap);			
			}
			else if (imageSlot == 3)
			{
				Bitmap sBitmap = BitmapUtil.compressToSize(selectedBitmap);
				image3.setImageBitmap(sBitmap);
			}
			// The large image shows the uncompressed cropped bitmap, whichever slot was tapped.
			image.setImageBitmap(selectedBitmap);
		}
	}
	
	//	裁剪图片
	public void cropImage(Uri uri) {
		// Asks for a square 300×300 crop with return-data true, so the bitmap comes back in the
		// result extras under "data", which loadBitmapFromIntent reads.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}
	//endregion
    
	
	public void addMicroGoodsCommitClick(View v)
	{
		//	商品名-价格
		String goodName = name_edit.getText().toString().trim();
		String goodPricePrime = pricePrime_edit.getText().toString().trim();
		String goodPrice = price_edit.getText().toString().trim();
		// The values are trimmed, so a field of only spaces counts as empty; a name of "  "
		// becomes "" and brings up the fill-in toast.
		if (goodName == null || "".equals(goodName) || goodPricePrime == null || "".equals(goodPricePrime) ||
				goodPrice == null || "".equals(goodPrice))
		{
			ToastUtil.show("请将信息填写完整");
		}
		else if (!(slotFilled[1] && slotFilled[2] && slotFilled[3]))
		{
			// Index 0 is ignored, and slots 1, 2 and 3 each need their own successful crop; two
			// photos in slot 1 and one in slot 2 still fail this check.
			ToastUtil.show("请提供三张图片");
		}
		else
		{
			ToastUtil.show("添加成功");
			finish();
		}
	}
	
	@Override
	public void back(View v)
	{
		// Overrides BaseActivity's back handler and only closes this screen.
		finish();
	}
	
	@OnClick(R.id.micro_mall_goods_delete)
	public void delete(View v)
	{
		DeleteConfirmListener deListener = new DeleteConfirmListener(this);
		// The confirm callback, DeleteConfirmListener, shows a toast and finishes this activity.
		ConfirmDialog.show(activity, "删除商品吗？", deListener);
	}
}
