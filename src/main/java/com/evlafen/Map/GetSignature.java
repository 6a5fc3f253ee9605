/*
 * The customer draws the signature on a custom view that records finger strokes into one Path.
 * Submitting renders that view into a bitmap, writes it as a PNG in the cache directory and
 * uploads it as a multipart part together with the name and mobile. Submission is refused while
 * the path holds nothing, and goes ahead only when the file was written and the device is online.
 * The server's JSON Status decides the outcome: "true" finishes the screen, anything else keeps it
 * open with a toast.
 */
package com.evlafen.Map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evlafen.R;
import com.evlafen.helper.Helper;
import com.evlafen.ui.BaseAppcompatActivty;
import com.evlafen.webservice.API;
import com.evlafen.webservice.RestAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer signs on the pad and gives a name and mobile; the signature goes up for the job
 * ("JOB_ID") as a PNG, and RESULT_OK follows once the server has it.
 */
public class GetSignature extends AppCompatActivity implements View.OnClickListener {

    private String jobId;
    private SignaturePad signaturePad;
    private EditText nameInput, mobileInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_signature);
        jobId = getIntent().getExtras().getString("JOB_ID");
        signaturePad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.sign_pad)).addView(signaturePad);
        nameInput = findViewById(R.id.dname);
        mobileInput = findViewById(R.id.dmobile);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (signaturePad.path.isEmpty()) {
            Toast.makeText(this, "Please sign", Toast.LENGTH_LONG).show();
            return;
        }
        // The file name holds the job id, so a repeat submit for the same job overwrites the
        // earlier PNG rather than adding another.
        File file = new File(getCacheDir(), "signature_" + jobId + ".png");
        // The bitmap takes the pad's current laid-out size, and draw() paints the view, strokes
        // included, onto it. The quality value of 100 has no effect because PNG is lossless.
        Bitmap bitmap = Bitmap.createBitmap(signaturePad.getWidth(), signaturePad.getHeight(), Bitmap.Config.ARGB_8888);
        signaturePad.draw(new Canvas(bitmap));
        // Try-with-resources closes the stream either way; if writing fails, the method returns
        // here and nothing is uploaded.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (Helper.isConnected(this)) {
            BaseAppcompatActivty.showLoadingDialog(this);
            MediaType text = MediaType.parse("text/plain");
            // Job id, name and mobile travel as text/plain parts and the image under the form
            // field "Signature"; that field name is what the server receives, so it must match the
            // server's field.
            Call<ResponseBody> requestApi = RestAdapter.getInstance().getRetrofit().create(API.class).getUpdateSignature(
                    RequestBody.create(text, jobId), RequestBody.create(text, nameInput.getText().toString().trim()),
                    RequestBody.create(text, mobileInput.getText().toString().trim()),
                    MultipartBody.Part.createFormData("Signature", file.getName(), RequestBody.create(MediaType.parse("image/png"), file)), null);
            requestApi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    BaseAppcompatActivty.hideLoading();
                    try {
                        if (response.body() != null && new JSONObject(Helper.fromStream(response.body().byteStream())).getString("Status").equals("true")) {
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(GetSignature.this, "Signature could not updated", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    BaseAppcompatActivty.hideLoading();
                    Toast.makeText(GetSignature.this, "Signature could not updated", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Helper.showAlert(this, "Internet is not connected");
        }
    }

    /** Draws the finger's strokes in black. */
    static class SignaturePad extends View {
        /**
         * Holds every stroke since the pad was created, since nothing resets it. It is
         * package-visible so onClick can test it for emptiness.
         */
        final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // ACTION_DOWN starts a new subpath at the touch point and each ACTION_MOVE extends it
            // with a straight segment. Returning true claims the gesture so the later MOVE events
            // keep arriving.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            return true;
        }
    }
}
